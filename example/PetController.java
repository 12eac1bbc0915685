/*
 * Declares a Jooby controller mounted at two base paths, with empty route bodies, so that only its
 * annotations matter. Routes mix value and path forms, named and unnamed parameter bindings,
 * stacked @Size and @Email constraints, and one @Hidden route. RouteNotesProcessor reports on
 * these annotations.
 */
package example;

import io.jooby.annotation.ContextParam;
import io.jooby.annotation.DELETE;
import io.jooby.annotation.FormParam;
import io.jooby.annotation.GET;
import io.jooby.annotation.Header;
import io.jooby.annotation.HeaderParam;
import io.jooby.annotation.PATCH;
import io.jooby.annotation.POST;
import io.jooby.annotation.PUT;
import io.jooby.annotation.Path;
import io.jooby.annotation.PathParam;
import io.jooby.annotation.QueryParam;
import io.swagger.v3.oas.annotations.Hidden;
import io.swagger.v3.oas.annotations.OpenAPIDefinition;
import io.swagger.v3.oas.annotations.info.Info;
import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.Size;

/** A small Jooby controller for the example processor to read. */
@OpenAPIDefinition(info = @Info(title = "Pet store", version = "1.0"))
@Path({"/pets", "/animals"})
public class PetController {

  // With no attribute set, both value and path are empty, so the processor notes this route as
  // "GET []".
  @GET
  public String list(@QueryParam("q") @Size(max = 20) String query,
      @Header("X-Trace") String trace) {
    return "";
  }

  @GET("/{id}")
  public String find(@PathParam String id, @ContextParam("user") Object user) {
    return "";
  }

  // Only path is set, so the processor's verb() falls back from the empty value and notes "POST
  // [/owners]".
  @POST(path = "/owners")
  public void register(@FormParam("mail") @Email String mail,
      @FormParam @Size(min = 2) @Size(max = 40) String name) {
  }

  @PUT("/{id}")
  public void update(@PathParam("id") String id, @HeaderParam("If-Match") String etag) {
  }

  @PATCH("/{id}/name")
  public void rename(@PathParam("id") String id, @QueryParam @Size(min = 1, max = 30) String name) {
  }

  @DELETE("/{id}")
  public void remove(@PathParam("id") String id) {
  }

  // @Hidden makes the processor skip this route's verb and parameter notes, though the controller
  // notes are still written.
  @Hidden
  @GET("/internal")
  public String internal() {
    return "";
  }
}
