package receiver

/** The hooks the Fire TV and Roku receivers call when their connection drops; the Application sets them. */
object ReceiverSuppliers {
    var fireSupplier: () -> Any? = { Unit }
    var rokuSupplier: () -> Any? = { Unit }
}
