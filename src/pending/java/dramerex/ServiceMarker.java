package dramerex;

/** Marker interface that adds no methods of its own. */
public interface ServiceMarker extends SdkService {}
