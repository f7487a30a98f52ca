package dradalin.armyphotosuit.Model;

/**
 * One suit of the grid: the thumbnail drawable shown in the grid and the full-size frame drawable
 * that the editor lays over the photo.
 */
public class bgModel {

    private int thumb;
    private int frame;

    public bgModel(int thumb, int frame) {
        this.thumb = thumb;
        this.frame = frame;
    }

    public int getThumb() {
        return thumb;
    }

    public int getFrame() {
        return frame;
    }
}
