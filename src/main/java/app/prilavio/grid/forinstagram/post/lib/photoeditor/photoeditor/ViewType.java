/*
 * Four kinds of view: brush drawing, text, image and emoji.
 */
package app.prilavio.grid.forinstagram.post.lib.photoeditor.photoeditor;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI
}
