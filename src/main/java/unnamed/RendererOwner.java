package unnamed;

/**
 * The player that owns a renderer, told to update when it should.
 */
public interface RendererOwner {
    boolean shouldUpdate();

    void update();
}
