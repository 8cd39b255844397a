package app.more

/** LinkedHashMap<String, String> 的类型标记 */
class StringMapTypeToken : com.google.gson.reflect.TypeToken<LinkedHashMap<String, String>>()
