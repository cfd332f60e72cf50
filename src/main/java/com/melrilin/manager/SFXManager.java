/*
 * Loads the looping background music and the sound effects from the sfx/ asset folder, then plays
 * them subject to two mute flags kept on one shared instance. The instance is built when the class
 * is first used, so ResourcesManager.prepareManager must already have set the engine, activity and
 * context it reads. The mute flags start from GameData's music and sound switches, and every set
 * or toggle writes the new state back to those switches. Effects go through playSound, which skips
 * playback while sounds are muted, while music is paused and played directly.
 */
package com.melrilin.manager;

import com.melrilin.base.GameData;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.audio.sound.SoundManager;
import org.andengine.util.debug.Debug;

public class SFXManager {

    /**
     * Built during class initialization, which the first static call here triggers, so the
     * constructor runs before that call's body.
     */
    private static final SFXManager INSTANCE = new SFXManager();
    /**
     * The clips are static and assigned by the constructor, so they are null until the instance
     * exists.
     */
    private static Music mMusic;
    private static Sound mClick;
    private static Sound sScoreSounds;
    private static Sound sWrongSounds;
    private static Sound sThrowSounds;
    private static Sound sJewelSound;
    private static Sound sJewel1Sound, sJewel2Sound, sJewel3Sound, sJewel4Sound;
    private static Sound sDieSound;
    private static Sound sCornerSound;
    private static Sound sDropSound;
    private static Sound sIllegalSound;
    private static Sound sReadySound;
    private static Sound sGoSound;
    private static Sound sBombSound;
    /**
     * Both start muted and are overwritten from GameData in the constructor.
     */
    public boolean mSoundsMuted = true;
    public boolean mMusicMuted = true;

    // ---------------------------------------------
    // ENGINE
    // ---------------------------------------------

    public static SFXManager getInstance() {
        return INSTANCE;
    }

    public SFXManager() {
        // The music and sound factories keep separate base paths, so both are set to sfx/.
        MusicFactory.setAssetBasePath("sfx/");
        try {
            mMusic = MusicFactory.createMusicFromAsset(ResourcesManager.getInstance().engine.getMusicManager(),
                    ResourcesManager.getInstance().activity, "music.mp3");
            // Looping makes the track restart at its end until it is paused.
            mMusic.setLooping(true);
        } catch (final IOException e) {
            Debug.e(e);
        }

        final SoundManager m = new SoundManager();
        SoundFactory.setAssetBasePath("sfx/");
        // All effects load in one try block, so an IOException on any file is only logged and
        // skips the rest, which stay null.
        try {
            mClick = SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "click.ogg");
           
            sScoreSounds=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "score.ogg");
            sWrongSounds=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "wrong.ogg");
            sThrowSounds=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "throw.ogg");
            sJewelSound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "jewel.ogg");
            sJewel1Sound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "jewel1.ogg");
            sJewel2Sound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "jewel2.ogg");
            sJewel3Sound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "jewel3.ogg");
            sJewel4Sound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "jewel4.ogg");
            sDieSound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "die.ogg");
            sCornerSound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "corner.ogg");
            sDropSound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "drop.ogg");
            sIllegalSound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "illegal.ogg");
            sReadySound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "ready.ogg");
            sGoSound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "go.ogg");
            sBombSound=SoundFactory.createSoundFromAsset(m, ResourcesManager.getInstance().activity,
                    "bombbang.ogg");
        } catch (final IOException e) {
            Debug.e(e);
        }
        // Take the muted flags from the game data's music and sound switches
        GameData.getInstance().init(ResourcesManager.getInstance().context);
        // A switch that is on means not muted, so a true music switch gives mMusicMuted false; the
        // sound switch works the same way.
        if( GameData.getInstance().getmMusicSwitch()){
            mMusicMuted = false;
        }
        else{
            mMusicMuted = true;
        }
        if( GameData.getInstance().getmSoundSwitch()){
            mSoundsMuted = false;
        }
        else{
            mSoundsMuted = true;
        }
    }

    // ---------------------------------------------
    // GENERIC METHODS
    // ---------------------------------------------

    private static void setVolumeForAllSounds(float pVolume) {
        // Sets one volume on every effect. playSound sets its own volume on each play, so this
        // value lasts only until that clip's next play.
        mClick.setVolume(pVolume);
        sScoreSounds.setVolume(pVolume);
        sWrongSounds.setVolume(pVolume);
        sThrowSounds.setVolume(pVolume);
        sJewelSound.setVolume(pVolume);
        sJewel1Sound.setVolume(pVolume);
        sJewel2Sound.setVolume(pVolume);
        sJewel3Sound.setVolume(pVolume);
        sJewel4Sound.setVolume(pVolume);
        sDieSound.setVolume(pVolume);
        sCornerSound.setVolume(pVolume);
        sDropSound.setVolume(pVolume);
        sIllegalSound.setVolume(pVolume);
        sReadySound.setVolume(pVolume);
        sGoSound.setVolume(pVolume);
        sBombSound.setVolume(pVolume);
    }

    public static boolean isSoundMuted() {
        return getInstance().mSoundsMuted;
    }

    /**
     * The switch stores the inverse of the mute flag, so muting writes false. The volume drops to
     * 0 when muted and returns to 1 when not.
     */
    public static void setSoundMuted(final boolean pMuted) {
        getInstance().mSoundsMuted = pMuted;
        setVolumeForAllSounds( getInstance().mSoundsMuted ? 0 : 1);
        GameData.getInstance().setmSoundSwitch(!pMuted);
    }

    /**
     * Returns the new mute state. Starting unmuted, a call mutes, sets the volume to 0, stores
     * false in the switch and returns true.
     */
    public static boolean toggleSoundMuted() {
        getInstance().mSoundsMuted = !getInstance().mSoundsMuted;
        setVolumeForAllSounds(getInstance().mSoundsMuted ? 0 : 1);
        
        GameData.getInstance().setmSoundSwitch(!getInstance().mSoundsMuted );

        return getInstance().mSoundsMuted;
    }

    public static boolean isMusicMuted() {
        return getInstance().mMusicMuted;
    }

    /**
     * Muting pauses the music and unmuting calls play, so the track carries on from where it was
     * paused.
     */
    public static void setMusicMuted(final boolean pMuted) {
        getInstance().mMusicMuted = pMuted;
        if (getInstance().mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }
        GameData.getInstance().setmMusicSwitch(!pMuted);
    }

    /**
     * Same as setMusicMuted with the flag flipped; returns the new state, so it returns true after
     * muting.
     */
    public static boolean toggleMusicMuted() {
        getInstance().mMusicMuted = !getInstance().mMusicMuted;
       
        if (getInstance().mMusicMuted) {
            mMusic.pause();
        } else {
            mMusic.play();
        }
        
        GameData.getInstance().setmMusicSwitch(!getInstance().mMusicMuted);
        
        return getInstance().mMusicMuted;
    }

    // ---------------------------------------------
    // SPECIFIC METHODS
    // ---------------------------------------------

    public static void playMusic() {
        // Ignores the music mute flag, unlike resumeMusic.
        mMusic.play();
    }

    public static void pauseMusic() {
        mMusic.pause();
    }

    public static void resumeMusic() {
        // Resumes only when music is not muted, so a muted track stays paused.
        if (!isMusicMuted())
            mMusic.resume();
    }

    public static float getMusicVolume() {
        return mMusic.getVolume();
    }

    public static void setMusicVolume(float mMusicVolume) {
        // Changes only the music volume; the effects keep their own volumes.
        mMusic.setVolume(mMusicVolume);
    }

    // ---------------------------------------------
    // SPECIFIC METHODS
    // ---------------------------------------------

    public static void playClick(float rate, float volume) {
        playSound(mClick, rate, volume);
    }

    public static void playsScoreSounds(float rate, float volume) {
        playSound(sScoreSounds, rate, volume);
    }

    public static void playsWrongSounds(float rate, float volume) {
        playSound(sWrongSounds, rate, volume);
    }

    public static void playsThrowSounds(float rate, float volume) {
        playSound(sThrowSounds, rate, volume);
    }

    public static void playsJewelSound(float rate, float volume) {
        playSound(sJewelSound, rate, volume);
    }

    public static void playsJewelTouchSound(int type, float rate, float volume) {
        // The type picks one of four clips, 1 to 4; any other value plays nothing.
        switch (type) {
        case 1:
            playSound(sJewel1Sound, rate, volume);
            break;
        case 2:
            playSound(sJewel2Sound, rate, volume);
            break;
        case 3:
            playSound(sJewel3Sound, rate, volume);
            break;
        case 4:
            playSound(sJewel4Sound, rate, volume);
            break;
        }
    }
    
    public static void playsDieSound(float rate, float volume) {
        playSound(sDieSound, rate, volume);
    }
    
    public static void playsCornerSound(float rate, float volume) {
        playSound(sCornerSound, rate, volume);
    }
    
    public static void playsDropSound(float rate, float volume) {
        playSound(sDropSound, rate, volume);
    }
    
    public static void playsIllegalSound(float rate, float volume) {
        playSound(sIllegalSound, rate, volume);
    }
    
    public static void playsReadySound(float rate, float volume) {
        playSound(sReadySound, rate, volume);
    }
    
    public static void playsGoSound(float rate, float volume) {
        playSound(sGoSound, rate, volume);
    }
    
    public static void playsBombSound(float rate, float volume) {
        playSound(sBombSound, rate, volume);
    }

    private static void playSound(Sound sound, float rate, float volume) {
        // While sounds are muted nothing plays and the arguments are ignored. Otherwise rate and
        // volume are set on the shared clip before play, and they stay on it until the next call
        // changes them; a rate of 1 plays at normal speed.
        if (!isSoundMuted()) {
            sound.setRate(rate);
            sound.setVolume(volume);
            sound.play();
        }
    }
}
