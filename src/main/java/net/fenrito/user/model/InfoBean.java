/*
 * Entity that greenDAO stores as one table row per chat message. The library generates its DAO
 * from the annotations. The full constructor takes every column, including the key, while the
 * empty one plus the setters lets code build a message field by field. Marking a message seen is
 * done by setting isRead and updating the row.
 */
package net.fenrito.user.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

import java.io.Serializable;

/**
 * A chat message pushed through IM (typeu 666), as JSON
 * {"type":0,"conducteur_id":5,"conducteur_name":"...","grandet":"<icon url>","content":"...","time":"<seconds>"}.
 * The conducteur fields name the driver who talks with the passenger. isRead is "0" until the
 * message list is opened.
 */
@Entity
public class InfoBean implements Serializable {
    /**
     * A fixed id keeps serialized messages readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id is a Long rather than a long so that it can be null, which lets greenDAO assign the next
     * key on insert.
     */
    @Id(autoincrement = true)
    private Long id;
    private int type;
    private int conducteur_id;
    private String conducteur_name;
    private String grandet;
    private String content;
    /**
     * time is text holding seconds, so convert it before comparing or sorting. As strings, "99"
     * sorts after "100".
     */
    private String time;
    /**
     * isRead is a string flag. Compare it with equals("0"), not with ==.
     */
    private String isRead;

    /**
     * The argument order must match the column order in the field list. A swapped pair of strings
     * compiles but stores the wrong columns.
     */
    public InfoBean(Long id, int type, int conducteur_id, String conducteur_name, String grandet,
                    String content, String time, String isRead) {
        this.id = id;
        this.type = type;
        this.conducteur_id = conducteur_id;
        this.conducteur_name = conducteur_name;
        this.grandet = grandet;
        this.content = content;
        this.time = time;
        this.isRead = isRead;
    }

    /**
     * Empty constructor for code that fills a new message through the setters, leaving id null for
     * insert.
     */
    public InfoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getConducteur_id() {
        return conducteur_id;
    }

    public void setConducteur_id(int conducteur_id) {
        this.conducteur_id = conducteur_id;
    }

    public String getConducteur_name() {
        return conducteur_name;
    }

    public void setConducteur_name(String conducteur_name) {
        this.conducteur_name = conducteur_name;
    }

    public String getGrandet() {
        return grandet;
    }

    public void setGrandet(String grandet) {
        this.grandet = grandet;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
