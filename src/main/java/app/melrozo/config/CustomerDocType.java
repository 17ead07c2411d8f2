/*
 * Enum of attachment type codes; its only constant, CPZP, carries 2504.
 */
package app.melrozo.config;

/**
 * Attachment type (AttachmentTypeId of the Attachment table).
 */
public enum CustomerDocType {
    /** 产品照片: product photo. */
    CPZP(2504);

    public final int value;

    CustomerDocType(int value) {
        this.value = value;
    }
}
