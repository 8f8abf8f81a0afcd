package h;

/** Stand-in for the non-null annotation on parameters. */
public @interface n0_2 {
}
