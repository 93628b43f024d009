package app.model;

// Untyped marker for a generic payload holder.
public interface Tagged {}
