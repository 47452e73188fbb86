package unnamed

// The listener's still timer: when the car last counted as moving (0 before the first fix).
class FixBuffer {
    var movedAt = 0L
}
