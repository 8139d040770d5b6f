package prog.mayorapp_01;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
