/*
 * Serializable node with its own id, a parent id and a name. Both ids start as newly generated
 * values and the name starts empty.
 */
package app.stock.model;

import java.io.Serializable;
import java.util.UUID;

import static app.util.IdGenerator.newId;

public final class Reference implements Serializable {

    public UUID id;
    public UUID parentId;
    public String name;

    public Reference() {
        this.id = newId();
        this.parentId = newId();
        this.name = "";
    }

}
