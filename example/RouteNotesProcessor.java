/*
 * Reports, as compiler notes, what the wrapper types read from each Jooby controller in a round.
 * processAnnotations walks each type carrying the annotation named by Constants.PATH and notes its
 * paths and any OpenAPI title and version. For each method not marked @Hidden it calls route(),
 * which notes every verb annotation present. Only when route() finds one are the method's
 * parameters passed to parameter(), which notes each binding through binding() and each @Email and
 * @Size constraint. Every note goes through the wrapper's own compilerMessage(), so it is attached
 * at that annotation.
 */
package example;

import cool.houge.pangu.jooby.Constants;
import cool.houge.pangu.jooby.ContextParamWrapper;
import cool.houge.pangu.jooby.DELETEWrapper;
import cool.houge.pangu.jooby.FormParamWrapper;
import cool.houge.pangu.jooby.GETWrapper;
import cool.houge.pangu.jooby.HeaderParamWrapper;
import cool.houge.pangu.jooby.HeaderWrapper;
import cool.houge.pangu.jooby.HiddenWrapper;
import cool.houge.pangu.jooby.InfoWrapper;
import cool.houge.pangu.jooby.OpenAPIDefinitionWrapper;
import cool.houge.pangu.jooby.PATCHWrapper;
import cool.houge.pangu.jooby.POSTWrapper;
import cool.houge.pangu.jooby.PUTWrapper;
import cool.houge.pangu.jooby.PathParamWrapper;
import cool.houge.pangu.jooby.PathWrapper;
import cool.houge.pangu.jooby.QueryParamWrapper;
import cool.houge.pangu.jooby.validator.EmailWrapper;
import cool.houge.pangu.jooby.validator.SizeWrapper;
import io.toolisticon.aptk.tools.AbstractAnnotationProcessor;
import io.toolisticon.aptk.tools.wrapper.CompileMessageWriter.CompileMessageWriterStart;

import java.util.Arrays;
import java.util.Set;

import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.util.ElementFilter;

/**
 * Example processor: for each Jooby controller it writes compiler notes, through the wrappers'
 * own compilerMessage(), of what the wrappers read.
 */
@SupportedAnnotationTypes(Constants.PATH)
public class RouteNotesProcessor extends AbstractAnnotationProcessor {

  @Override
  public boolean processAnnotations(Set<? extends TypeElement> annotations, RoundEnvironment round) {
    // The loop runs once for each supported annotation present in the round;
    // @SupportedAnnotationTypes restricts these to the one named by Constants.PATH.
    for (TypeElement annotation : annotations) {
      // typesIn keeps only type elements, so anything else carrying the annotation, such as a
      // method, is passed over here.
      for (TypeElement controller : ElementFilter.typesIn(round.getElementsAnnotatedWith(annotation))) {
        // The controller was found through this annotation, so its wrapper is used without a null
        // check.
        PathWrapper path = PathWrapper.wrap(controller);
        path.compilerMessage().asNote()
            .write("controller " + controller.getSimpleName() + " " + Arrays.toString(path.value()));
        OpenAPIDefinitionWrapper api = OpenAPIDefinitionWrapper.wrap(controller);
        // wrap gives null when the class has no @OpenAPIDefinition, and then the API note is left
        // out.
        if (api != null) {
          InfoWrapper info = api.info();
          info.compilerMessage().asNote().write("API " + info.title() + " " + info.version());
        }
        for (ExecutableElement method : ElementFilter.methodsIn(controller.getEnclosedElements())) {
          // The @Hidden test comes first so that a hidden method gets neither verb notes nor
          // parameter notes. route() both writes the verb notes and decides whether parameters are
          // read.
          if (!HiddenWrapper.isAnnotated(method) && route(method)) {
            method.getParameters().forEach(this::parameter);
          }
        }
      }
    }
    // Returning false leaves the annotations unclaimed, so other processors can still see them.
    return false;
  }

  /** Writes the verb and path of each route annotation on the method; false if it has none. */
  private boolean route(ExecutableElement method) {
    // Each verb is checked on its own rather than in an else chain, so a method carrying several
    // verb annotations gets one note for each.
    GETWrapper get = GETWrapper.wrap(method);
    if (get != null) {
      verb(get.compilerMessage(), "GET", get.value(), get.path());
    }
    POSTWrapper post = POSTWrapper.wrap(method);
    if (post != null) {
      verb(post.compilerMessage(), "POST", post.value(), post.path());
    }
    PUTWrapper put = PUTWrapper.wrap(method);
    if (put != null) {
      verb(put.compilerMessage(), "PUT", put.value(), put.path());
    }
    PATCHWrapper patch = PATCHWrapper.wrap(method);
    if (patch != null) {
      verb(patch.compilerMessage(), "PATCH", patch.value(), patch.path());
    }
    DELETEWrapper delete = DELETEWrapper.wrap(method);
    if (delete != null) {
      verb(delete.compilerMessage(), "DELETE", delete.value(), delete.path());
    }
    // A method without any verb annotation, for example a helper, yields false and its parameters
    // are skipped.
    return get != null || post != null || put != null || patch != null || delete != null;
  }

  private void verb(CompileMessageWriterStart at, String verb, String[] value, String[] path) {
    // value wins when it is non-empty; otherwise path is shown. For example, @PUT("/{id}") gives
    // "PUT [/{id}]", while @POST(path = "/owners") has an empty value and gives "POST [/owners]".
    at.asNote().write(verb + " " + Arrays.toString(value.length > 0 ? value : path));
  }

  /** Writes the parameter's binding kind and name, then its @Email and @Size constraints. */
  private void parameter(VariableElement parameter) {
    // Each binding kind is checked independently. A parameter with no binding annotation gets no
    // binding note, but its constraints are still noted.
    PathParamWrapper pathParam = PathParamWrapper.wrap(parameter);
    if (pathParam != null) {
      binding(pathParam.compilerMessage(), "PathParam", pathParam.value(), parameter);
    }
    QueryParamWrapper queryParam = QueryParamWrapper.wrap(parameter);
    if (queryParam != null) {
      binding(queryParam.compilerMessage(), "QueryParam", queryParam.value(), parameter);
    }
    HeaderParamWrapper headerParam = HeaderParamWrapper.wrap(parameter);
    if (headerParam != null) {
      binding(headerParam.compilerMessage(), "HeaderParam", headerParam.value(), parameter);
    }
    FormParamWrapper formParam = FormParamWrapper.wrap(parameter);
    if (formParam != null) {
      binding(formParam.compilerMessage(), "FormParam", formParam.value(), parameter);
    }
    ContextParamWrapper contextParam = ContextParamWrapper.wrap(parameter);
    if (contextParam != null) {
      binding(contextParam.compilerMessage(), "ContextParam", contextParam.value(), parameter);
    }
    HeaderWrapper header = HeaderWrapper.wrap(parameter);
    if (header != null) {
      binding(header.compilerMessage(), "Header", header.value(), parameter);
    }
    // wrap returns a list, which is empty when the constraint is absent, so this loop writes one
    // note per @Email found.
    for (EmailWrapper email : EmailWrapper.wrap(parameter)) {
      email.compilerMessage().asNote()
          .write("  @Email on " + parameter.getSimpleName() + " regexp " + email.regexp());
    }
    for (SizeWrapper size : SizeWrapper.wrap(parameter)) {
      // For rename's name this writes "@Size on name min 1 max 30". For list's query it writes min
      // 0, the annotation default, with max 20.
      size.compilerMessage().asNote().write(
          "  @Size on " + parameter.getSimpleName() + " min " + size.min() + " max " + size.max());
    }
  }

  /** An empty binding name stands for the parameter's own name. */
  private void binding(CompileMessageWriterStart at, String kind, String name, Element parameter) {
    // For find's @PathParam String id the value is empty, so the note reads "PathParam id".
    // register's @FormParam("mail") reads "FormParam mail".
    at.asNote().write("  " + kind + " " + (name.isEmpty() ? parameter.getSimpleName() : name));
  }
}
