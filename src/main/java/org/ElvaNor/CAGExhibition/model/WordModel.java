package org.ElvaNor.CAGExhibition.model;

/**
 * A word page item: HTML content shown at the reader's font size. Built by BaseTypeDeserializer
 * from the "word" type and its "content".
 */
public class WordModel extends BaseTypeModel {

    private String content;

    public WordModel(String type, String content) {
        super(type);
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
