package unnamed;

/** Anotação marcadora sem membros. */
public @interface Tag {
}
