package h;

/** Stand-in for the nullable annotation on parameters. */
public @interface p0_2 {
}
