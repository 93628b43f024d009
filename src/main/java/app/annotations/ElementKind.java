package app.annotations;

/** The kinds of element that DefaultElements can name; FIELD is its default (written from that caller). */
public enum ElementKind {
    FIELD
}
