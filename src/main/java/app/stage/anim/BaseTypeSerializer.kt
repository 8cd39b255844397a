/*
 * Gson serializer that writes a BaseTypeModel as its concrete subclass. Delegating with the
 * runtime class makes the context emit the subclass fields rather than only what the declared base
 * type exposes. It covers the same classes that BaseTypeDeserializer maps back from the "type"
 * string.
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
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class BaseTypeSerializer : JsonSerializer<BaseTypeModel> {
    override fun serialize(src: BaseTypeModel?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // The first matching is check wins, so order matters only if one listed class extends
        // another; EmptyBaseTypeModel has its own branch so it is not written as a PersonModel.
        return when (src) {
            is TextModel -> context!!.serialize(src, TextModel::class.java)
            is WordModel -> context!!.serialize(src, WordModel::class.java)
            is ImageModel -> context!!.serialize(src, ImageModel::class.java)
            is SongPlaylist -> context!!.serialize(src, SongPlaylist::class.java)
            is ArticleModel -> context!!.serialize(src, ArticleModel::class.java)
            is SubStageModel -> context!!.serialize(src, SubStageModel::class.java)
            is BookModel -> context!!.serialize(src, BookModel::class.java)
            is BookMenuModel -> context!!.serialize(src, BookMenuModel::class.java)
            is VideoModel -> context!!.serialize(src, VideoModel::class.java)
            is DataModel -> context!!.serialize(src, DataModel::class.java)
            is EmptyBaseTypeModel -> context!!.serialize(src, EmptyBaseTypeModel::class.java)
            else -> context!!.serialize(src, PersonModel::class.java)
        }
    }
}
