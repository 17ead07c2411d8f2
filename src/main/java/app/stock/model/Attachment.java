/*
 * Serializable pair of a newly generated id and a file path that starts empty.
 */
package app.stock.model;

import java.io.Serializable;
import java.util.UUID;

import static app.util.IdGenerator.newId;

public final class Attachment implements Serializable {

    public UUID id;
    public String path;

    public Attachment() {
        this.id = newId();
        this.path = "";
    }

}
