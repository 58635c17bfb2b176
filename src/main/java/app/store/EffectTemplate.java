package app.store;

import java.util.Enumeration;
import java.util.Hashtable;

/** The template an effect sprite is made from. */
public class EffectTemplate {
    public int yOffset;
    public Frame[] frames;

    /**
     * The effect templates (Sprite.templates) from the scene tables' node records (SceneNode.bufferJ),
     * read as WorldData.readParts reads the parts: a record's id is the template's, its level the
     * template's yOffset, each child one frame (the image id, then the frame's x and y), frames in the
     * order of their image ids.
     */
    static EffectTemplate[] read(Hashtable records) {
        // Sized by the highest id, so ids with no record stay null. Ids must not be negative.
        EffectTemplate[] templates = new EffectTemplate[WorldData.maxKey(records) + 1];
        for (Enumeration e = records.keys(); e.hasMoreElements();) {
            Integer id = (Integer) e.nextElement();
            SceneNode node = (SceneNode) records.get(id);
            EffectTemplate template = new EffectTemplate();
            template.yOffset = node.level;
            Hashtable children = node.children.table;
            // rank must give each child a distinct place from 0 to size - 1, or frames go missing
            // or overflow.
            template.frames = new Frame[children.size()];
            for (Enumeration c = children.keys(); c.hasMoreElements();) {
                Integer image = (Integer) c.nextElement();
                Frame frame = new Frame();
                frame.imageId = image.intValue();
                frame.offsetX = ((SceneNode) children.get(image)).offsetX;
                frame.offsetY = ((SceneNode) children.get(image)).offsetY;
                template.frames[WorldData.rank(children, image.intValue())] = frame;
            }
            templates[id.intValue()] = template;
        }
        return templates;
    }
}
