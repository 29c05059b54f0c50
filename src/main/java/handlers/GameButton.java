/*
 * Implements an image button centred on (x, y), whose hit box is the size of its texture region
 * and which is polled rather than event-driven. Each frame, update converts the pointer into
 * camera coordinates and sets two flags. clicked is true while a touch is held inside the box.
 * justClicked is true only on the frame the touch starts inside, and that frame also plays the
 * click sound. render then draws the pressed image while clicked holds, so update should run
 * before render in the same frame.
 */
package handlers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;

public class GameButton {
	private TextureRegion reg, regclicked;
	private float x;
	private float y;
	private float width;
	private float height;
	/**
	 * True for a single frame per press, so reacting to it fires once, not on every frame the
	 * finger stays down.
	 */
	private boolean justClicked = false;
	private boolean clicked;
	Vector3 vec;
	private OrthographicCamera cam;
	private static String name;
	private static int n;
	private TextureRegion[] font;
	private String text;

	public GameButton(TextureRegion reg, TextureRegion regclicked, float x,
			float y, OrthographicCamera cam) {

		this.reg = reg;
		this.regclicked = regclicked;
		this.x = x;
		this.y = y;
		this.cam = cam;
		// The region size sets both the hit box and the draw offset, so a pressed image of another
		// size is still tested against the normal one.
		width = reg.getRegionWidth();
		height = reg.getRegionHeight();
		vec = new Vector3();

	}

	public boolean isClicked() {
		return clicked;
	}

	public void update(float dt) {
		Gdx.input.getDeltaX();

		// Input gives screen pixels with y pointing down; unproject turns them into this camera's
		// world units with y up, matching x and y.
		vec.set(Gdx.input.getX(), Gdx.input.getY(), 0);
		cam.unproject(vec);

		if (Gdx.input.isTouched()) {
			// Strict bounds: with x = 125 and width = 50, only 100 < vec.x < 150 counts, so a
			// touch exactly on the edge misses.
			if (vec.x > x - width / 2 && vec.x < x + width / 2) {
				if (vec.y > y - height / 2 && vec.y < y + height / 2) {
					clicked = true;
				} else {

					clicked = false;
				}
			} else {

				clicked = false;
			}
		} else {
			clicked = false;
		}

		// justTouched is only true on the first frame of a touch, which keeps the click sound to
		// one play per press.
		if (Gdx.input.justTouched()) {
			if (vec.x > x - width / 2 && vec.x < x + width / 2) {
				if (vec.y > y - height / 2 && vec.y < y + height / 2) {
					MusicManager.clicksound();
					justClicked = true;
				} else {
					justClicked = false;
				}
			} else {
				justClicked = false;
			}
		} else {
			justClicked = false;
		}
	}

	public void render(SpriteBatch sb) {
		// Begins and ends the batch itself, so it must be called outside any other begin/end pair
		// on the same batch.
		sb.begin();

		// Without a pressed image the normal one is drawn in both states.
		if (clicked && this.regclicked != null) {
			sb.draw(regclicked, x - width / 2, y - height / 2);
		} else {
			sb.draw(reg, x - width / 2, y - height / 2);

		}
		sb.end();
	}

	public float getButtonX() {
		// Left edge of the drawn image moved 25 units to the right.
		return x - width / 2 + 25;
	}

	public float getButtonY() {
		return y - height / 2;
	}

	public boolean isJustClicked() {
		return justClicked;
	}

	public static String getLvlName() {

		return name;
	}

	public static int getLvlNumber() {

		return n;

	}

	public static GameButton GetGameButtonName(GameButton gb, String name) {

		if (name != GameButton.getLvlName()) {

			return null;
		} else {

			return gb;
		}

	}

	public String setText(String s) {

		return s;

	}


}
