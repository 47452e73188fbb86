package unnamed

// Ordinals 0..4 are read by the status panel as driving, stopped, parked, idle, engine off.
enum class CarState(@JvmField val event: String) {
    MOVE("move"), STOP("stop"), PARK("park"), HEARTBEAT("heartbeat"), ENGINE_OFF("engine_off")
}
