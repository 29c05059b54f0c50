package com.pririnor.ritual.game.desktop;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.pririnor.ritual.game.Game;

/**
 * Starts the game in a desktop window, with the stand-in for Play Games and sharing.
 */
public class DesktopLauncher {

	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle(Game.TITLE);
		config.setWindowedMode(Game.V_WIDTH * Game.SCALE, Game.V_HEIGHT * Game.SCALE);
		new Lwjgl3Application(new Game(new DesktopActionResolver()), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					// the backend only cancels a text prompt: ask in a dialog, answer on the render thread
					@Override
					public void getTextInput(final TextInputListener listener, final String title, final String text,
							String hint, OnscreenKeyboardType type) {
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								final String answer = JOptionPane.showInputDialog(null, title, text);
								Gdx.app.postRunnable(new Runnable() {
									public void run() {
										if (answer == null) {
											listener.canceled();
										} else {
											listener.input(answer);
										}
									}
								});
							}
						});
					}
				};
			}
		};
		// the window is closed: end the threads the game leaves running (the intro's timer, the server)
		System.exit(0);
	}
}
