/*
 * Shared StorageProvider instances, each built once from two function objects picked by classId on
 * their dispatcher classes. floatConverter uses FunctionSwitch(0), which rounds a point's x and y
 * and packs them into one Long.
 */
package app.dispatch4

import app.dispatch2.SwitchFunction

object TwoWayConverters {
    val offsetConverter = StorageProvider(ValueMapper(0), ObjectMapper(1))
    val sizeConverter = StorageProvider(PrimitiveMapper(0), ViewMapper(0))
    val dpConverter = StorageProvider(ObjectMapper(0), RecordMapper(0))
    val intOffsetConverter = StorageProvider(ValueConverter(0), DispatchFunction3(1))
    val intSizeConverter = StorageProvider(ModelProvider(0), ModelConverter(0))
    val rectConverter = StorageProvider(ActionSwitch(1), ValueConverter2(0))
    val floatConverter = StorageProvider(SwitchFunction(2), app.dispatch4.FunctionSwitch(0))
    val colorConverter = StorageProvider(CallbackDispatcher(0), ValueMapper(1))
    val indexConverter = StorageProvider(PrimitiveMapper(1), ViewMapper(1))
}
