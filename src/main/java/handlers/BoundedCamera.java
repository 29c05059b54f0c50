package handlers;

import com.badlogic.gdx.graphics.OrthographicCamera;

/**
 * The game camera that Game creates and every screen shares.
 */
public class BoundedCamera extends OrthographicCamera {
}
