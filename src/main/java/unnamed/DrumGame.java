package unnamed;

import com.badlogic.gdx.Game;
import com.stein.midi_drumkit_android.MainActivity1;

public class DrumGame extends Game
{
	/** The MainActivity1 to which this class is attached **/
	final MainActivity1 activity;


	
	/**
	 * Constructor registers the MainActivity in the activity field. 
	 * 
	 * @param activity The MainActivity in which this game is run. 
	 */
	public DrumGame(MainActivity1 activity) 
	{
		super();
		this.activity = activity;
	}

	/**
	 * No screen is set here, so the game renders nothing until one is set.
	 */
	@Override
	public void create() 
	{
	}
}
