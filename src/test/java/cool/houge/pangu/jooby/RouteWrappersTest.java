/*
 * Tests the Jooby routing wrappers against the Ctl source: the five verb wrappers, the
 * controller's @Path, @Consumes and @Produces at class and method level, and the six
 * parameter-binding wrappers. readsEachRouteMapping folds each verb's four array attributes and
 * default flags into one string through mapping(), so a single assertEquals shows the whole
 * mapping. Each check runs inside Javac.compile while the elements are available.
 */
package cool.houge.pangu.jooby;

import static cool.houge.pangu.jooby.Javac.member;
import static cool.houge.pangu.jooby.Javac.parameter;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.toolisticon.aptk.common.ToolingProvider;

import java.util.Arrays;

import javax.lang.model.element.TypeElement;

import org.junit.jupiter.api.Test;

/** Jobs 1 to 4: route mappings, controller paths, media types and parameter names. */
class RouteWrappersTest {

  private static final String CONTROLLER = String.join("\n",
      "import io.jooby.annotation.*;",
      "@Path({\"/api\", \"/v1\"})",
      "@Consumes(\"application/json\")",
      "@Produces({\"application/json\", \"text/plain\"})",
      "class Ctl {",
      "  @GET(\"/get\") void get() {}",
      "  @POST(path = \"/post\", consumes = \"application/xml\") void post() {}",
      "  @PUT(value = {\"/put\", \"/put2\"}, produces = \"text/plain\") void put() {}",
      "  @PATCH(path = \"/patch\", consumes = \"c/d\")",
      "  @Produces(\"text/html\") void patch() {}",
      "  @DELETE @Consumes({}) void delete() {}",
      "  void find(@PathParam(\"id\") String id, @QueryParam(\"q\") String q,",
      "      @HeaderParam(\"h\") String h, @FormParam(\"f\") String f,",
      "      @ContextParam(\"c\") String c, @Header(\"x\") String x) {}",
      "}");

  /** Each attribute as written or defaulted; a star marks an attribute that was left out. */
  private static String mapping(String[] value, boolean valueDefault, String[] path,
      boolean pathDefault, String[] produces, boolean producesDefault, String[] consumes,
      boolean consumesDefault) {
    // For @GET("/get") this gives "value=[/get] path=[]* produces=[]* consumes=[]*".
    return "value=" + Arrays.toString(value) + (valueDefault ? "*" : "")
        + " path=" + Arrays.toString(path) + (pathDefault ? "*" : "")
        + " produces=" + Arrays.toString(produces) + (producesDefault ? "*" : "")
        + " consumes=" + Arrays.toString(consumes) + (consumesDefault ? "*" : "");
  }

  @Test
  void readsEachRouteMapping() throws Exception {
    Javac.compile("Ctl", CONTROLLER, (type, round) -> {
      GETWrapper get = GETWrapper.wrap(member(type, "get"));
      assertEquals("value=[/get] path=[]* produces=[]* consumes=[]*",
          mapping(get.value(), get.valueIsDefaultValue(), get.path(), get.pathIsDefaultValue(),
              get.produces(), get.producesIsDefaultValue(), get.consumes(),
              get.consumesIsDefaultValue()));
      POSTWrapper post = POSTWrapper.wrap(member(type, "post"));
      // value is left out because path is used instead, so it shows as []*.
      assertEquals("value=[]* path=[/post] produces=[]* consumes=[application/xml]",
          mapping(post.value(), post.valueIsDefaultValue(), post.path(), post.pathIsDefaultValue(),
              post.produces(), post.producesIsDefaultValue(), post.consumes(),
              post.consumesIsDefaultValue()));
      PUTWrapper put = PUTWrapper.wrap(member(type, "put"));
      assertEquals("value=[/put, /put2] path=[]* produces=[text/plain] consumes=[]*",
          mapping(put.value(), put.valueIsDefaultValue(), put.path(), put.pathIsDefaultValue(),
              put.produces(), put.producesIsDefaultValue(), put.consumes(),
              put.consumesIsDefaultValue()));
      PATCHWrapper patch = PATCHWrapper.wrap(member(type, "patch"));
      // The method-level @Produces("text/html") does not change PATCH's own produces attribute,
      // which stays left out.
      assertEquals("value=[]* path=[/patch] produces=[]* consumes=[c/d]",
          mapping(patch.value(), patch.valueIsDefaultValue(), patch.path(),
              patch.pathIsDefaultValue(), patch.produces(), patch.producesIsDefaultValue(),
              patch.consumes(), patch.consumesIsDefaultValue()));
      DELETEWrapper delete = DELETEWrapper.wrap(member(type, "delete"));
      // A bare @DELETE leaves every attribute out, so all four show as []*.
      assertEquals("value=[]* path=[]* produces=[]* consumes=[]*",
          mapping(delete.value(), delete.valueIsDefaultValue(), delete.path(),
              delete.pathIsDefaultValue(), delete.produces(), delete.producesIsDefaultValue(),
              delete.consumes(), delete.consumesIsDefaultValue()));
    });
  }

  @Test
  void readsControllerPathsFoundThroughConstantsPath() throws Exception {
    Javac.compile("Ctl", CONTROLLER, (type, round) -> {
      // The annotation type is resolved from its name in Constants.PATH. Its elements in the round
      // must include Ctl, which is how RouteNotesProcessor finds controllers.
      TypeElement path = ToolingProvider.getTooling().getElements().getTypeElement(Constants.PATH);
      assertTrue(round.getElementsAnnotatedWith(path).contains(type));
      assertArrayEquals(new String[] {"/api", "/v1"}, PathWrapper.wrap(type).value());
    });
  }

  @Test
  void readsMediaTypesOfControllerAndRoute() throws Exception {
    Javac.compile("Ctl", CONTROLLER, (type, round) -> {
      assertArrayEquals(new String[] {"application/json"}, ConsumesWrapper.wrap(type).value());
      assertArrayEquals(new String[] {"application/json", "text/plain"},
          ProducesWrapper.wrap(type).value());
      // The method-level @Produces is read apart from the class-level one.
      assertArrayEquals(new String[] {"text/html"},
          ProducesWrapper.wrap(member(type, "patch")).value());
      // The explicit @Consumes({}) gives a wrapper whose value is an empty array.
      assertArrayEquals(new String[0], ConsumesWrapper.wrap(member(type, "delete")).value());
    });
  }

  @Test
  void readsParameterBindingNames() throws Exception {
    Javac.compile("Ctl", CONTROLLER, (type, round) -> {
      // Indexes follow the parameter order of find.
      assertEquals("id", PathParamWrapper.wrap(parameter(type, "find", 0)).value());
      assertEquals("q", QueryParamWrapper.wrap(parameter(type, "find", 1)).value());
      assertEquals("h", HeaderParamWrapper.wrap(parameter(type, "find", 2)).value());
      assertEquals("f", FormParamWrapper.wrap(parameter(type, "find", 3)).value());
      assertEquals("c", ContextParamWrapper.wrap(parameter(type, "find", 4)).value());
      assertEquals("x", HeaderWrapper.wrap(parameter(type, "find", 5)).value());
    });
  }
}
