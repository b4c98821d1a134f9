/*
 * Push broadcast that holds a type code and its raw JSON payload.
 */
package obvetra

data class NImAllBroadcastBean(var type: Int, var data: String) {
    override fun toString(): String {
        return "NImAllBroadcastBean(type=$type, data=$data)"
    }
}
