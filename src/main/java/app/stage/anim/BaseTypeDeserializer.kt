/*
 * Gson deserializer that turns a JSON object into the BaseTypeModel subclass chosen by its "type"
 * string. Most types are handed back to the Gson context and deserialized as the concrete class;
 * "text" and "word" are built by hand from named fields. A null element, a missing type or an
 * unknown type yields an EmptyBaseTypeModel instead of an error.
 */
package app.stage.anim

import org.ElvaNor.CAGExhibition.model.ArticleModel
import org.ElvaNor.CAGExhibition.model.BaseTypeModel
import org.ElvaNor.CAGExhibition.model.BookMenuModel
import org.ElvaNor.CAGExhibition.model.BookModel
import org.ElvaNor.CAGExhibition.model.DataModel
import org.ElvaNor.CAGExhibition.model.ImageModel
import org.ElvaNor.CAGExhibition.model.PersonModel
import org.ElvaNor.CAGExhibition.model.SongPlaylist
import org.ElvaNor.CAGExhibition.model.SubStageModel
import org.ElvaNor.CAGExhibition.model.TextModel
import org.ElvaNor.CAGExhibition.model.VideoModel
import org.ElvaNor.CAGExhibition.model.WordModel
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BaseTypeDeserializer : JsonDeserializer<BaseTypeModel> {

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BaseTypeModel {
        val jo = json?.asJsonObject
        val type = jo?.get("type")?.asString

        // Type strings are matched exactly and case-sensitively, so "Text" falls through to the
        // empty model; note that "hymn" maps to SongPlaylist.
        when (type) {
            "subStage" -> return context!!.deserialize(json, SubStageModel::class.java)
            "person" -> return context!!.deserialize(json, PersonModel::class.java)
            "article" -> return context!!.deserialize(json, ArticleModel::class.java)
            "book" -> return context!!.deserialize(json, BookModel::class.java)
            "data" -> return context!!.deserialize(json, DataModel::class.java)
            "hymn" -> return context!!.deserialize(json, SongPlaylist::class.java)
            "text" -> return TextModel(type, jo!!.get("content").asString, jo.get("title").asString, jo.get("style").asString, jo.get("styleType").asString)
            "word" -> return WordModel(type, jo!!.get("content").asString)
            "image" -> return context!!.deserialize(json, ImageModel::class.java)
            "video" -> return context!!.deserialize(json, VideoModel::class.java)
            "bookMenu" -> return context!!.deserialize(json, BookMenuModel::class.java)
        }
        
        return EmptyBaseTypeModel()
    }
}
