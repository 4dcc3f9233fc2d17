package CWP.StarDoiEngine;

public abstract class IScreen {

	protected final IGame game;

	public IScreen(IGame game) {
		this.game = game;
	}

	/**
	 * The render loop calls processNext before paint on every frame.
	 */
	public abstract void processNext(float deltaTime);

	public abstract void paint(float deltaTime);

	// need to implement pause state
	public abstract void pause();

	// need to implement resume state
	public abstract void resume();

	public abstract void dispose();
}
