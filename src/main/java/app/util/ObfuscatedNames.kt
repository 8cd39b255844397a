package app.util

// The helper objects of i.d.a.c under the package some callers import them from (app.util.X).
typealias d0 = i.d.a.c.d0
typealias r_2 = i.d.a.c.r_2
