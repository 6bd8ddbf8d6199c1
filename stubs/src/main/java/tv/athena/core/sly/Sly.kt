/* Stand-in for the Athena framework's message bus (stubs/, see README). */
package tv.athena.core.sly

/** subscribe builds the object's generated `<class>$$SlyBinder`; postMessage hands a message to the binders. */
class Sly {
    companion object {
        private val bridge = SlyBridge()

        fun subscribe(obj: Any) {
            val binderClass = Class.forName(obj.javaClass.name + "\$\$SlyBinder")
            val constructor = binderClass.getDeclaredConstructor(obj.javaClass, SlyBridge::class.java)
            constructor.isAccessible = true
            bridge.register(constructor.newInstance(obj, bridge) as SlyBridge.IMessageHandler)
        }

        fun postMessage(msg: SlyMessage) {
            bridge.dispatch(msg)
        }
    }
}
