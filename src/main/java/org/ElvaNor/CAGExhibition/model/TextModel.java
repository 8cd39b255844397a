/*
 * Holds a text block's content, title and two style strings, with its type handed to BaseTypeModel
 * through the constructor.
 */
package org.ElvaNor.CAGExhibition.model;

public class TextModel  extends BaseTypeModel{
    /**
     * The only constructor, so every instance must be given all five values. type goes to the base
     * class before the four own fields are set, and nothing checks any of them for null.
     */
    public TextModel(String type,String content, String title, String style, String styleType) {
        super(type);
        this.content = content;
        this.title = title;
        this.style = style;
        this.styleType = styleType;
    }

    private String content;
    private String title;
    private String style;
    private String styleType;


    public String getContent() {
        return content;
    }

    public String getStyle() {
        return style;
    }

    public String getStyleType() {
        return styleType;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setStyleType(String styleType) {
        this.styleType = styleType;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
