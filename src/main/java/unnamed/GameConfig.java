package unnamed;

/**
 * The plain configuration a GameApp is made with.
 */
public class GameConfig {
}
