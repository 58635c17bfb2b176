package app.store;

/** A group of attachments and sheets. */
public class Bundle {
    /**
     * Both arrays are null until assigned; nothing here creates them.
     */
    public Attachment[] attachments;
    public Sheet[] sheets;
}
