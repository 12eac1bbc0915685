/*
 * Checks rules shared by all wrapper families against the Rules source. An attribute is default
 * only when left out, even if the written value equals the default. Array attributes read as empty
 * arrays. wrap gives null, or an empty list for repeatable annotations, both for an element
 * without the annotation and for null. Nested wrappers report the element of the outer annotation.
 * A wrapper built from a bare AnnotationMirror has no element, so its message carries no source.
 */
package cool.houge.pangu.jooby;

import static cool.houge.pangu.jooby.Javac.member;
import static cool.houge.pangu.jooby.Javac.parameter;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cool.houge.pangu.jooby.validator.EmailWrapper;
import cool.houge.pangu.jooby.validator.SizeWrapper;

import io.swagger.v3.oas.annotations.enums.SecuritySchemeIn;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;

import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.Element;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on, for every family of wrapper. */
class WrapperRulesTest {

  private static final String SOURCE = String.join("\n",
      "import io.jooby.annotation.*;",
      "import io.swagger.v3.oas.annotations.*;",
      "import io.swagger.v3.oas.annotations.enums.*;",
      "import io.swagger.v3.oas.annotations.info.*;",
      "import io.swagger.v3.oas.annotations.media.Schema;",
      "import io.swagger.v3.oas.annotations.security.*;",
      "import io.swagger.v3.oas.annotations.tags.Tag;",
      "import jakarta.validation.constraints.*;",
      "@OpenAPIDefinition(info = @Info(title = \"T\", version = \"1\",",
      "    contact = @Contact(name = \"c\"), license = @License(name = \"l\")),",
      "    tags = @Tag(name = \"t\", externalDocs = @ExternalDocumentation(url = \"u\")),",
      "    security = @SecurityRequirement(name = \"s\"))",
      "@SecurityScheme(name = \"k\", type = SecuritySchemeType.HTTP,",
      "    in = SecuritySchemeIn.DEFAULT,",
      "    flows = @OAuthFlows(implicit = @OAuthFlow(tokenUrl = \"t\")))",
      "class Rules {",
      "  @GET(path = {}) void get(@QueryParam String left, @QueryParam(\"\") String written,",
      "      @Size(max = 4) @Email String mail) {}",
      "  @SecurityRequirements({@SecurityRequirement(name = \"r\")})",
      "  @Schema(externalDocs = @ExternalDocumentation(url = \"u\")) void plain() {}",
      "}");

  /**
   * Fixes the class name and source, so each test supplies only its check.
   */
  private static void compile(Javac.Check check) throws Exception {
    Javac.compile("Rules", SOURCE, check);
  }

  @Test
  void isDefaultValueOnlyWhenLeftOut() throws Exception {
    compile((type, round) -> {
      QueryParamWrapper left = QueryParamWrapper.wrap(parameter(type, "get", 0));
      QueryParamWrapper written = QueryParamWrapper.wrap(parameter(type, "get", 1));
      // Both values read as the same empty string. Only the default flag tells apart the attribute
      // that was left out from the one that was written.
      assertEquals("", left.value());
      assertTrue(left.valueIsDefaultValue());
      assertEquals("", written.value());
      assertFalse(written.valueIsDefaultValue());

      GETWrapper get = GETWrapper.wrap(member(type, "get"));
      // path = {} was written, so it is not default even though it is empty. value was left out,
      // so it is default.
      assertFalse(get.pathIsDefaultValue());
      assertTrue(get.valueIsDefaultValue());

      OpenAPIDefinitionWrapper api = OpenAPIDefinitionWrapper.wrap(type);
      assertFalse(api.infoIsDefaultValue());
      assertTrue(api.externalDocsIsDefaultValue());
      assertFalse(api.info().titleIsDefaultValue());
      assertTrue(api.info().descriptionIsDefaultValue());

      SecuritySchemeWrapper scheme = SecuritySchemeWrapper.wrap(type).get(0);
      assertEquals(SecuritySchemeIn.DEFAULT, scheme.in());
      // in is written explicitly, so it is not default, whatever the annotation's own default may
      // be.
      assertFalse(scheme.inIsDefaultValue());
      assertTrue(scheme.refIsDefaultValue());
      assertFalse(scheme.flows().implicitIsDefaultValue());
      assertTrue(scheme.flows().passwordIsDefaultValue());

      // min is left out and reads 0, while the written max is not default.
      SizeWrapper size = SizeWrapper.wrap(parameter(type, "get", 2)).get(0);
      assertEquals(0, size.min());
      assertTrue(size.minIsDefaultValue());
      assertFalse(size.maxIsDefaultValue());
      assertTrue(EmailWrapper.wrap(parameter(type, "get", 2)).get(0).messageIsDefaultValue());
    });
  }

  @Test
  void arrayAttributesAreEmptyNeverNull() throws Exception {
    compile((type, round) -> {
      GETWrapper get = GETWrapper.wrap(member(type, "get"));
      // value is left out and path is written empty, and both read as empty arrays rather than
      // null.
      assertArrayEquals(new String[0], get.value());
      assertArrayEquals(new String[0], get.path());
      assertArrayEquals(new String[0], get.produces());
      assertArrayEquals(new String[0], get.consumes());

      OpenAPIDefinitionWrapper api = OpenAPIDefinitionWrapper.wrap(type);
      assertEquals(0, api.serversAsAnnotationMirrorArray().length);
      assertEquals(0, api.extensionsAsAnnotationMirrorArray().length);
      assertEquals(0, api.info().extensionsAsAnnotationMirrorArray().length);
      // The requirement's scopes are left out and read as an empty array.
      assertEquals(0, api.security()[0].scopes().length);
      assertEquals(0, api.tags()[0].extensionsAsAnnotationMirrorArray().length);
      assertEquals(0, SecuritySchemeWrapper.wrap(type).get(0).flows().implicit()
          .scopesAsAnnotationMirrorArray().length);

      SchemaWrapper schema = SchemaWrapper.wrap(member(type, "plain"));
      // Each array form of a class attribute reads as empty when it is left out.
      assertEquals(0, schema.oneOfAsTypeMirror().length);
      assertEquals(0, schema.allOfAsTypeMirrorWrapper().length);
      assertEquals(0, schema.subTypesAsFqn().length);
      assertEquals(0, schema.requiredProperties().length);
      assertEquals(0, schema.discriminatorMappingAsAnnotationMirrorArray().length);

      EmailWrapper email = EmailWrapper.wrap(parameter(type, "get", 2)).get(0);
      assertEquals(0, email.groupsAsTypeMirror().length);
      assertEquals(0, email.payloadAsFqn().length);
      // flags is left out on @Email and reads as an empty array.
      assertEquals(0, email.flags().length);
      assertEquals(0, SizeWrapper.wrap(parameter(type, "get", 2)).get(0).groupsAsFqn().length);
    });
  }

  @Test
  void wrapGivesNullOrEmptyListWithoutTheAnnotation() throws Exception {
    // Map.ofEntries is used because there are more entries than Map.of accepts. Wrappers of
    // non-repeatable annotations go here and are expected to give null.
    Map<String, Function<Element, Object>> single = Map.ofEntries(
        Map.entry("GET", GETWrapper::wrap), Map.entry("POST", POSTWrapper::wrap),
        Map.entry("PUT", PUTWrapper::wrap), Map.entry("PATCH", PATCHWrapper::wrap),
        Map.entry("DELETE", DELETEWrapper::wrap), Map.entry("Path", PathWrapper::wrap),
        Map.entry("Consumes", ConsumesWrapper::wrap), Map.entry("Produces", ProducesWrapper::wrap),
        Map.entry("PathParam", PathParamWrapper::wrap),
        Map.entry("QueryParam", QueryParamWrapper::wrap),
        Map.entry("HeaderParam", HeaderParamWrapper::wrap),
        Map.entry("FormParam", FormParamWrapper::wrap),
        Map.entry("ContextParam", ContextParamWrapper::wrap),
        Map.entry("Header", HeaderWrapper::wrap), Map.entry("Hidden", HiddenWrapper::wrap),
        Map.entry("OpenAPIDefinition", OpenAPIDefinitionWrapper::wrap),
        Map.entry("Info", InfoWrapper::wrap), Map.entry("Contact", ContactWrapper::wrap),
        Map.entry("License", LicenseWrapper::wrap),
        Map.entry("ExternalDocumentation", ExternalDocumentationWrapper::wrap),
        Map.entry("OAuthFlows", OAuthFlowsWrapper::wrap),
        Map.entry("OAuthFlow", OAuthFlowWrapper::wrap), Map.entry("Schema", SchemaWrapper::wrap),
        Map.entry("SecurityRequirements", SecurityRequirementsWrapper::wrap));
    // Wrappers of repeatable annotations return lists and are expected to give an empty list.
    Map<String, Function<Element, List<?>>> repeatable = Map.of(
        "Tag", TagWrapper::wrap, "SecurityScheme", SecuritySchemeWrapper::wrap,
        "SecurityRequirement", SecurityRequirementWrapper::wrap,
        "Email", EmailWrapper::wrap, "Size", SizeWrapper::wrap);
    compile((type, round) -> {
      // Rules declares no constructor, so this is the implicit one, which carries no annotations.
      Element bare = member(type, "<init>");
      // null is tried too, and must give null or an empty list rather than an exception. The map
      // key is the assertion message, naming which wrapper failed.
      for (Element element : new Element[] {bare, null}) {
        single.forEach((name, wrap) -> assertNull(wrap.apply(element), name));
        // List.of() equals any empty list, whatever its implementation.
        repeatable.forEach((name, wrap) -> assertEquals(List.of(), wrap.apply(element), name));
      }
    });
  }

  @Test
  void nestedWrappersCarryTheOuterElement() throws Exception {
    compile((type, round) -> {
      OpenAPIDefinitionWrapper api = OpenAPIDefinitionWrapper.wrap(type);
      // info is nested in the type's @OpenAPIDefinition, yet its wrapper reports the type itself,
      // as assertSame requires.
      assertSame(type, api.info()._annotatedElement());
      assertSame(type, api.info().contact()._annotatedElement());
      assertSame(type, api.info().license()._annotatedElement());
      assertSame(type, api.tags()[0]._annotatedElement());
      assertSame(type, api.tags()[0].externalDocs()._annotatedElement());
      assertSame(type, api.security()[0]._annotatedElement());
      assertSame(type, api.externalDocs()._annotatedElement());
      OAuthFlowsWrapper flows = SecuritySchemeWrapper.wrap(type).get(0).flows();
      assertSame(type, flows._annotatedElement());
      assertSame(type, flows.implicit()._annotatedElement());
      assertSame(type, flows.authorizationCode()._annotatedElement());
      Element plain = member(type, "plain");
      // On the member plain, nested wrappers report the member and not the class.
      assertSame(plain, SchemaWrapper.wrap(plain).externalDocs()._annotatedElement());
      assertSame(plain, SecurityRequirementsWrapper.wrap(plain).value()[0]._annotatedElement());
    });
  }

  @Test
  void wrapOfMirrorKeepsNoElement() throws Exception {
    List<Diagnostic<? extends JavaFileObject>> diagnostics =
        Javac.compile("Rules", SOURCE, (type, round) -> {
          // The mirror is taken from a wrapper built on the element, then wrapped again on its
          // own.
          AnnotationMirror mirror = OpenAPIDefinitionWrapper.wrap(type)._annotationMirror();
          OpenAPIDefinitionWrapper api = OpenAPIDefinitionWrapper.wrap(mirror);
          assertNull(api._annotatedElement());
          assertSame(mirror, api._annotationMirror());
          // Attributes can still be read without an element.
          assertEquals("T", api.info().title());
          // Wrappers nested under a mirror-built wrapper have no element either.
          assertNull(api.info()._annotatedElement());
          assertNull(InfoWrapper.wrap(api.infoAsAnnotationMirror())._annotatedElement());
          GETWrapper get = GETWrapper.wrap(GETWrapper.wrap(member(type, "get"))._annotationMirror());
          assertNull(get._annotatedElement());
          // The written empty path is read from the mirror alone as well.
          assertArrayEquals(new String[0], get.path());
          assertNull(QueryParamWrapper.wrap(QueryParamWrapper.wrap(parameter(type, "get", 0))
              ._annotationMirror())._annotatedElement());
          // This message has no element to attach to.
          api.compilerMessage().asNote().write("unplaced");
        });
    // The note is the first diagnostic. Having no element, it has no source file.
    Diagnostic<? extends JavaFileObject> note = diagnostics.get(0);
    assertEquals("unplaced", note.getMessage(Locale.ROOT));
    assertNull(note.getSource());
  }
}
