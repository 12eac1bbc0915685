/*
 * Checks where wrapper compiler messages are placed. A message written through a wrapper lands on
 * its annotation, and one written through an ...AsAttributeWrapper lands on that attribute's
 * value. The test compiles LINES through Javac and writes one message per case from the check. It
 * then compares the kind, line, column and text of every diagnostic with positions computed from
 * the same LINES array, so editing the source moves the expectations with it.
 */
package cool.houge.pangu.jooby;

import static cool.houge.pangu.jooby.Javac.member;
import static cool.houge.pangu.jooby.Javac.parameter;
import static org.junit.jupiter.api.Assertions.assertEquals;

import cool.houge.pangu.jooby.validator.SizeWrapper;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import org.junit.jupiter.api.Test;

/** Job 12: compiler messages at an annotation or at one of its attributes. */
class CompilerMessageTest {

  /**
   * The same lines are joined for compilation and indexed by expected(), so each token used as a
   * position must appear first at its intended spot within its line.
   */
  private static final String[] LINES = {
      "import io.jooby.annotation.*;",
      "import io.swagger.v3.oas.annotations.OpenAPIDefinition;",
      "import io.swagger.v3.oas.annotations.info.Info;",
      "import jakarta.validation.constraints.Size;",
      "@OpenAPIDefinition(info = @Info(title = \"T\", version = \"1\"))",
      "class Msg {",
      "  @GET(path = \"/x\") void get(@QueryParam(\"q\") @Size(max = 3) String q) {}",
      "}"};

  /** Where a message is expected: kind, line and column of {@code token}, and the text. */
  private static String expected(Diagnostic.Kind kind, int line, String token, String message) {
    return kind + " " + line + ":" + (LINES[line - 1].indexOf(token) + 1) + " " + message;
  }

  private static String actual(Diagnostic<? extends JavaFileObject> d) {
    return d.getKind() + " " + d.getLineNumber() + ":" + d.getColumnNumber() + " "
        + d.getMessage(Locale.ROOT);
  }

  @Test
  void writesMessagesAtAnnotationOrAttribute() throws Exception {
    List<Diagnostic<? extends JavaFileObject>> diagnostics =
        Javac.compile("Msg", String.join("\n", LINES), (type, round) -> {
          GETWrapper get = GETWrapper.wrap(member(type, "get"));
          get.compilerMessage().asError().write("route");
          // The ${0} placeholder is filled from the argument, which gives the text "path /x".
          get.pathAsAttributeWrapper().compilerMessage().asWarning().write("path ${0}", "/x");
          QueryParamWrapper.wrap(parameter(type, "get", 0)).valueAsAttributeWrapper()
              .compilerMessage().asNote().write("query");
          // @Size on q is read as a list, and its single entry is taken.
          SizeWrapper.wrap(parameter(type, "get", 0)).get(0).maxAsAttributeWrapper()
              .compilerMessage().asWarning().write("max");
          OpenAPIDefinitionWrapper.wrap(type).info().titleAsAttributeWrapper()
              .compilerMessage().asNote().write("title");
        });
    // The diagnostics must appear in write order, and no others may be present. The ERROR raised
    // here does not abort Javac.compile because it comes through the Messager.
    assertEquals(List.of(
            expected(Diagnostic.Kind.ERROR, 7, "@GET", "route"),
            expected(Diagnostic.Kind.WARNING, 7, "\"/x\"", "path /x"),
            expected(Diagnostic.Kind.NOTE, 7, "\"q\"", "query"),
            expected(Diagnostic.Kind.WARNING, 7, "3", "max"),
            expected(Diagnostic.Kind.NOTE, 5, "\"T\"", "title")),
        diagnostics.stream().map(CompilerMessageTest::actual).collect(Collectors.toList()));
  }
}
