package app.net.dns

// Orders strings by their characters from index 4 on, ignoring the first four; a shorter string sorts first on a tie.
class TailComparator : Comparator<String> {
    override fun compare(a: String, b: String): Int {
        var i = 4
        val min = minOf(a.length, b.length)
        var a_offset = 0.toChar()
        var b_offset = 0.toChar()

        while (i < min) {
            a_offset = a[i]
            b_offset = b[i]
            if (a_offset != b_offset) {
                break
            }
            i++
        }

        // Example: "abcdXY" vs "zzzzXZ" gives -1 at index 5; strings of four characters or fewer
        // compare by length only.
        return if (i < min)
            if (a_offset < b_offset) -1
            else 1
        else if (a.length == b.length) 0
        else if (a.length < b.length) -1
        else 1
    }

}
