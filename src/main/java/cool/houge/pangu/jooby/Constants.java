package cool.houge.pangu.jooby;

/** 常量. */
public final class Constants {

  // ---------- 类型名称常量 ----------

  /** Path. */
  public static final String PATH = "io.jooby.annotation.Path";
}
