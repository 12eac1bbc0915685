/*
 * Tests that the OpenAPI wrapper types read back exactly what the shared API source declares on
 * class Api, its methods and its field. Each test compiles API through Javac and asserts inside
 * the check, while javac's element model is available. Nested annotations come back as further
 * wrappers, such as info(), contact() and flows(). Arrays of annotations come back as wrapper
 * arrays or, for servers, extensions and scopes, as AnnotationMirror arrays. Repeatable
 * annotations are read as lists through the static wrap, and left-out attributes are checked
 * through their ...IsDefaultValue methods.
 */
package cool.houge.pangu.jooby;

import static cool.houge.pangu.jooby.Javac.member;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.swagger.v3.oas.annotations.enums.SecuritySchemeIn;
import io.swagger.v3.oas.annotations.enums.SecuritySchemeType;
import io.swagger.v3.oas.annotations.media.Schema;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Jobs 5 to 10: the OpenAPI annotations. */
class OpenApiWrappersTest {

  private static final String API = String.join("\n",
      "import io.swagger.v3.oas.annotations.*;",
      "import io.swagger.v3.oas.annotations.enums.*;",
      "import io.swagger.v3.oas.annotations.extensions.*;",
      "import io.swagger.v3.oas.annotations.info.*;",
      "import io.swagger.v3.oas.annotations.media.Schema;",
      "import io.swagger.v3.oas.annotations.security.*;",
      "import io.swagger.v3.oas.annotations.servers.Server;",
      "import io.swagger.v3.oas.annotations.tags.Tag;",
      "@OpenAPIDefinition(",
      "    info = @Info(title = \"Pets\", version = \"1.2\", description = \"All pets\",",
      "        termsOfService = \"https://tos\",",
      "        contact = @Contact(name = \"Ann\", url = \"https://ann\", email = \"ann@pets\"),",
      "        license = @License(name = \"MIT\", url = \"https://mit\")),",
      "    tags = {@Tag(name = \"pets\", description = \"Pet ops\"), @Tag(name = \"admin\")},",
      "    servers = @Server(url = \"https://api\"),",
      "    security = @SecurityRequirement(name = \"oauth\", scopes = {\"read\", \"write\"}),",
      "    externalDocs = @ExternalDocumentation(description = \"Guide\", url = \"https://guide\"),",
      "    extensions = @Extension(name = \"x-api\",",
      "        properties = @ExtensionProperty(name = \"k\", value = \"v\")))",
      "@Tag(name = \"store\", description = \"Store ops\",",
      "    externalDocs = @ExternalDocumentation(url = \"https://store\"))",
      "@SecurityScheme(name = \"oauth\", type = SecuritySchemeType.OAUTH2,",
      "    in = SecuritySchemeIn.HEADER, description = \"OAuth\",",
      "    flows = @OAuthFlows(",
      "        implicit = @OAuthFlow(authorizationUrl = \"https://auth\",",
      "            scopes = @OAuthScope(name = \"read\", description = \"Read\")),",
      "        password = @OAuthFlow(tokenUrl = \"https://pw\"),",
      "        clientCredentials = @OAuthFlow(tokenUrl = \"https://cc\", refreshUrl = \"https://r\"),",
      "        authorizationCode = @OAuthFlow(authorizationUrl = \"https://ac\",",
      "            tokenUrl = \"https://at\")))",
      "@SecurityScheme(name = \"key\", type = SecuritySchemeType.APIKEY)",
      "class Api {",
      "  @Tag(name = \"a\") @Tag(name = \"b\") void tagged() {}",
      "  @SecurityRequirement(name = \"key\") void once() {}",
      "  @SecurityRequirement(name = \"key\") @SecurityRequirement(name = \"oauth\", scopes = \"read\")",
      "  void repeated() {}",
      "  @SecurityRequirements({@SecurityRequirement(name = \"basic\")}) void contained() {}",
      "  @Hidden void hidden() {}",
      "  @Schema(implementation = String.class, oneOf = {Integer.class, Long.class},",
      "      requiredMode = Schema.RequiredMode.REQUIRED, accessMode = Schema.AccessMode.READ_ONLY,",
      "      additionalProperties = Schema.AdditionalPropertiesValue.FALSE,",
      "      multipleOf = 2.5, maxLength = 10, minimum = \"1\", exclusiveMinimum = true,",
      "      nullable = true, name = \"pet\", allowableValues = {\"cat\", \"dog\"},",
      "      externalDocs = @ExternalDocumentation(url = \"https://schema\"))",
      "  String pet;",
      "}");

  @Test
  void readsApiDefinition() throws Exception {
    Javac.compile("Api", API, (type, round) -> {
      OpenAPIDefinitionWrapper api = OpenAPIDefinitionWrapper.wrap(type);
      // info is a nested annotation, so it comes back as its own wrapper whose attributes read
      // like those of a top-level annotation.
      InfoWrapper info = api.info();
      assertEquals("Pets", info.title());
      assertEquals("1.2", info.version());
      assertEquals("All pets", info.description());
      assertEquals("https://tos", info.termsOfService());
      assertEquals("Ann", info.contact().name());
      assertEquals("https://ann", info.contact().url());
      assertEquals("ann@pets", info.contact().email());
      assertEquals("MIT", info.license().name());
      assertEquals("https://mit", info.license().url());
      // tags() holds only the two tags written inside @OpenAPIDefinition, in source order. The
      // separate class-level @Tag("store") is not among them.
      TagWrapper[] tags = api.tags();
      assertEquals(2, tags.length);
      assertEquals("pets", tags[0].name());
      assertEquals("Pet ops", tags[0].description());
      assertEquals("admin", tags[1].name());
      // Servers are read only as mirrors here, so the count is all that is checked.
      assertEquals(1, api.serversAsAnnotationMirrorArray().length);
      SecurityRequirementWrapper[] security = api.security();
      assertEquals(1, security.length);
      assertEquals("oauth", security[0].name());
      // Scopes come back as written, with their order kept.
      assertArrayEquals(new String[] {"read", "write"}, security[0].scopes());
      assertEquals("Guide", api.externalDocs().description());
      assertEquals("https://guide", api.externalDocs().url());
      assertEquals(1, api.extensionsAsAnnotationMirrorArray().length);
    });
  }

  @Test
  void readsTagsOnControllerAndOperation() throws Exception {
    Javac.compile("Api", API, (type, round) -> {
      // Only the @Tag placed directly on the class is returned, not the tags nested in
      // @OpenAPIDefinition, hence a size of 1.
      List<TagWrapper> tags = TagWrapper.wrap(type);
      assertEquals(1, tags.size());
      assertEquals("store", tags.get(0).name());
      assertEquals("Store ops", tags.get(0).description());
      assertEquals("https://store", tags.get(0).externalDocs().url());
      // The store tag's externalDocs sets only url, so description reports as left out.
      assertTrue(tags.get(0).externalDocs().descriptionIsDefaultValue());
      // Two @Tag annotations on one method are stored by the compiler in their container
      // annotation. wrap unpacks them in source order.
      List<TagWrapper> repeated = TagWrapper.wrap(member(type, "tagged"));
      assertEquals(2, repeated.size());
      assertEquals("a", repeated.get(0).name());
      assertEquals("b", repeated.get(1).name());
      // isAnnotated also answers true for the repeated, container-held form.
      assertTrue(TagWrapper.isAnnotated(member(type, "tagged")));
    });
  }

  @Test
  void readsSecuritySchemeWithItsFlows() throws Exception {
    Javac.compile("Api", API, (type, round) -> {
      // Both schemes on the class are returned in source order, so "oauth" comes first and "key"
      // second.
      List<SecuritySchemeWrapper> schemes = SecuritySchemeWrapper.wrap(type);
      assertEquals(2, schemes.size());
      assertTrue(SecuritySchemeWrapper.isAnnotated(type));
      SecuritySchemeWrapper scheme = schemes.get(0);
      assertEquals("oauth", scheme.name());
      assertEquals(SecuritySchemeType.OAUTH2, scheme.type());
      assertEquals(SecuritySchemeIn.HEADER, scheme.in());
      assertEquals("OAuth", scheme.description());
      // The scheme attribute is never written, so it reports as default.
      assertTrue(scheme.schemeIsDefaultValue());
      OAuthFlowsWrapper flows = scheme.flows();
      assertEquals("https://auth", flows.implicit().authorizationUrl());
      // The implicit flow holds one @OAuthScope, which is counted through its mirror array.
      assertEquals(1, flows.implicit().scopesAsAnnotationMirrorArray().length);
      assertEquals("https://pw", flows.password().tokenUrl());
      assertEquals("https://cc", flows.clientCredentials().tokenUrl());
      assertEquals("https://r", flows.clientCredentials().refreshUrl());
      assertEquals("https://ac", flows.authorizationCode().authorizationUrl());
      assertEquals("https://at", flows.authorizationCode().tokenUrl());
      // The password flow sets only tokenUrl, so authorizationUrl reports as left out.
      assertTrue(flows.password().authorizationUrlIsDefaultValue());
    });
  }

  @Test
  void readsSecurityRequirementsOnceRepeatedOrContained() throws Exception {
    Javac.compile("Api", API, (type, round) -> {
      // A single, non-repeated annotation still comes back as a list with one entry.
      List<SecurityRequirementWrapper> once = SecurityRequirementWrapper.wrap(member(type, "once"));
      assertEquals(1, once.size());
      assertEquals("key", once.get(0).name());
      // scopes is left out, so it reads as an empty array.
      assertEquals(0, once.get(0).scopes().length);
      List<SecurityRequirementWrapper> repeated =
          SecurityRequirementWrapper.wrap(member(type, "repeated"));
      assertEquals(2, repeated.size());
      assertEquals("key", repeated.get(0).name());
      assertEquals("oauth", repeated.get(1).name());
      assertArrayEquals(new String[] {"read"}, repeated.get(1).scopes());
      assertTrue(SecurityRequirementWrapper.isAnnotated(member(type, "repeated")));
      // Here the @SecurityRequirements container is written explicitly. wrap unpacks it just as it
      // does the implicit container of the repeated case.
      List<SecurityRequirementWrapper> contained =
          SecurityRequirementWrapper.wrap(member(type, "contained"));
      assertEquals(1, contained.size());
      assertEquals("basic", contained.get(0).name());
      // The same container can also be read directly, and its value() gives the inner requirements
      // as wrappers.
      SecurityRequirementWrapper[] value =
          SecurityRequirementsWrapper.wrap(member(type, "contained")).value();
      assertEquals(1, value.length);
      assertEquals("basic", value[0].name());
    });
  }

  @Test
  void readsSchemaDescription() throws Exception {
    Javac.compile("Api", API, (type, round) -> {
      SchemaWrapper schema = SchemaWrapper.wrap(member(type, "pet"));
      // A class attribute is offered in three forms: a TypeMirror, a TypeMirrorWrapper and a fully
      // qualified name string.
      assertEquals("java.lang.String", schema.implementationAsTypeMirror().toString());
      assertEquals("java.lang.String",
          schema.implementationAsTypeMirrorWrapper().getQualifiedName());
      assertEquals("java.lang.String", schema.implementationAsFqn());
      // not is left out, so it reads as the annotation's default class, Void.
      assertEquals("java.lang.Void", schema.notAsFqn());
      assertArrayEquals(new String[] {"java.lang.Integer", "java.lang.Long"}, schema.oneOfAsFqn());
      assertEquals(2, schema.oneOfAsTypeMirror().length);
      // anyOf is left out, so it reads as an empty array.
      assertEquals(0, schema.anyOfAsFqn().length);
      assertEquals(Schema.RequiredMode.REQUIRED, schema.requiredMode());
      assertEquals(Schema.AccessMode.READ_ONLY, schema.accessMode());
      assertEquals(Schema.AdditionalPropertiesValue.FALSE, schema.additionalProperties());
      assertEquals(2.5, schema.multipleOf());
      assertEquals(10, schema.maxLength());
      // minLength is left out and reads as its default of 0.
      assertEquals(0, schema.minLength());
      assertEquals("1", schema.minimum());
      assertTrue(schema.exclusiveMinimum());
      // Booleans that are left out read as false, as do readOnly below.
      assertFalse(schema.exclusiveMaximum());
      assertTrue(schema.nullable());
      assertFalse(schema.readOnly());
      assertEquals("pet", schema.name());
      // description is left out, so it reads as the annotation's empty default.
      assertEquals("", schema.description());
      assertArrayEquals(new String[] {"cat", "dog"}, schema.allowableValues());
      assertEquals("https://schema", schema.externalDocs().url());
    });
  }

  @Test
  void tellsWhetherAnElementIsHidden() throws Exception {
    Javac.compile("Api", API, (type, round) -> {
      assertTrue(HiddenWrapper.isAnnotated(member(type, "hidden")));
      // _annotatedElement returns the element that wrap was called with.
      assertEquals(member(type, "hidden"),
          HiddenWrapper.wrap(member(type, "hidden"))._annotatedElement());
      assertFalse(HiddenWrapper.isAnnotated(member(type, "once")));
      // Without the annotation, wrap gives null rather than a wrapper.
      assertNull(HiddenWrapper.wrap(member(type, "once")));
    });
  }
}
