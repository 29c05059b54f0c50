/*
 * Text input callbacks with both methods empty, so typed or cancelled text is dropped.
 */
package handlers;

import com.badlogic.gdx.Input;

public class MyTextInputListener implements Input.TextInputListener {

	@Override
	public void input(String text) {

	}

	@Override
	public void canceled() {

	}

}
