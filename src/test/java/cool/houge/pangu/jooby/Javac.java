package cool.houge.pangu.jooby;

import io.toolisticon.aptk.common.ToolingProvider;

import java.net.URI;
import java.util.List;
import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

/**
 * Test helper: compiles one source in memory with a real javac run, and hands the compiled class
 * to a check from inside an annotation processor, the way a caller of the wrappers sees it.
 */
public final class Javac {

  /** What a test does with the class while javac runs. */
  public interface Check {
    void run(TypeElement type, RoundEnvironment round) throws Exception;
  }

  private Javac() {}

  /**
   * Compiles {@code source}, a class named {@code className} in the default package, and runs
   * {@code check} on it once. A failure inside the check is thrown again from here, and so is an
   * error in the source itself.
   *
   * @return every diagnostic javac wrote, compiler messages of the wrappers included
   */
  public static List<Diagnostic<? extends JavaFileObject>> compile(String className,
      String source, Check check) throws Exception {
    JavaCompiler compiler = ToolProvider.getSystemJavaCompiler();
    DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
    JavaFileObject file = new SimpleJavaFileObject(URI.create("string:///" + className + ".java"),
        JavaFileObject.Kind.SOURCE) {
      @Override
      public CharSequence getCharContent(boolean ignoreEncodingErrors) {
        return source;
      }
    };
    Throwable[] failure = new Throwable[1];
    AbstractProcessor processor = new AbstractProcessor() {
      @Override
      public Set<String> getSupportedAnnotationTypes() {
        return Set.of("*");
      }

      @Override
      public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
      }

      @Override
      public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment round) {
        if (round.processingOver()) {
          return false;
        }
        ToolingProvider.setTooling(processingEnv);
        try {
          check.run(processingEnv.getElementUtils().getTypeElement(className), round);
        } catch (Throwable e) {
          failure[0] = e;
        } finally {
          ToolingProvider.clearTooling();
        }
        return false;
      }
    };
    JavaCompiler.CompilationTask task = compiler.getTask(null, null, diagnostics,
        List.of("-proc:only"), null, List.of(file));
    task.setProcessors(List.of(processor));
    task.call();
    for (Diagnostic<? extends JavaFileObject> d : diagnostics.getDiagnostics()) {
      // Only errors a wrapper wrote through the Messager are expected; others mean a broken source.
      if (d.getKind() == Diagnostic.Kind.ERROR
          && !"compiler.err.proc.messager".equals(d.getCode())) {
        throw new IllegalArgumentException("The test source does not compile: " + d);
      }
    }
    if (failure[0] instanceof Exception) {
      throw (Exception) failure[0];
    }
    if (failure[0] != null) {
      throw (Error) failure[0];
    }
    return diagnostics.getDiagnostics();
  }

  /** The member of {@code type} with the given simple name. */
  public static Element member(TypeElement type, String name) {
    return type.getEnclosedElements().stream()
        .filter(e -> e.getSimpleName().contentEquals(name))
        .findFirst()
        .orElseThrow();
  }

  /** The parameter of method {@code method} of {@code type} at {@code index}. */
  public static Element parameter(TypeElement type, String method, int index) {
    return ((ExecutableElement) member(type, method)).getParameters().get(index);
  }
}
