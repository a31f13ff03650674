package guide.com.boombeach;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission name used for the app's push messaging broadcasts.
     */
    public static final String C2D_MESSAGE="guide.com.boombeach.permission.C2D_MESSAGE";
  }
}
