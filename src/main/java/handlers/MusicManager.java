/*
 * Plays background music and sound effects taken from Game.res. All fields are filled by static
 * initializers when the class is first used, so Game.create must have loaded these keys before any
 * call. playSoundTypeM sorts a card key into one of seven groups of four and plays that group's
 * colour sound. Any key outside the groups, such as "m_monk" or "vuoto", plays nothing. soundgiven
 * instead looks its key up on every call.
 */
package handlers;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.pririnor.ritual.game.Game;

public class MusicManager {

	/**
	 * Resolved once on class load; assets loaded into res afterwards under these keys are not
	 * picked up.
	 */
	static Music music= Game.res.getMusic("music");
	static Sound click= Game.res.getSound("click");
	static Sound blue= Game.res.getSound("blue");
	static Sound red= Game.res.getSound("red");
	static Sound green= Game.res.getSound("green");
	static Sound black= Game.res.getSound("black");
	static Sound white= Game.res.getSound("white");
	static Sound yellow= Game.res.getSound("yellow");
	static Sound purple= Game.res.getSound("purple"); 
	public static void playmusic(){
		//play the background music in a loop
		
		music.play();
		// Looping and volume are set right after play starts, and playback restarts on each call.
		music.setLooping(true);		
		music.setVolume(1f);
	}
	
	public static void clicksound(){
		
		click.play(1.0f);
		
	}
	public static void soundgiven(String sound){
		
		// The lookup happens per call, so the argument must be one of the sound keys loaded in
		// Game.create.
		Game.res.getSound(""+sound).play(1.0f);
	}
	
	public static void playSoundTypeM(String m){
		
		// For example, "m_orb" matches this first group and plays the blue sound; the chain stops
		// at the first matching group.
		if(m.equals("m_crystal") || m.equals("m_cyclop") || m.equals("m_elemental") || m.equals("m_orb")){
			blue.play(1.0f);
		}
		else if(m.equals("m_blackknight") || m.equals("m_cinder") || m.equals("m_demon") || m.equals("m_guard")){
			
			red.play(1.0f);
		}
		else if(m.equals("m_dinosaur") || m.equals("m_hydra") || m.equals("m_plant") || m.equals("m_slime")){
			
			green.play(1.0f);
		}
		else if(m.equals("m_giant") || m.equals("m_golem") || m.equals("m_mask") || m.equals("m_mud")){
			
			yellow.play(1.0f);
		}
		else if(m.equals("m_adept") || m.equals("m_mutant") || m.equals("m_ogre") || m.equals("m_thug")){
			
			purple.play(1.0f);
		}
		else if(m.equals("m_kami") || m.equals("m_phantom") || m.equals("m_spectre") || m.equals("m_spirit")){
			
			white.play(1.0f);
		}
		else if(m.equals("m_lich") || m.equals("m_phalanx") || m.equals("m_undead") || m.equals("m_zombie")){
			
			black.play(1.0f);
		}
		
		
	}
	
		
}
