package app.more

/** LinkedHashMap<String, String> 的类型标记 */
class StringMapTypeToken : i.i.c.a0.a<LinkedHashMap<String, String>>()
