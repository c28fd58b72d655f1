package unnamed;

/**
 * One row of the drumkit_score table: the song file's name, when it was played and the score.
 */
public class ScoreEntry {
	int id;
	String name;
	String date;
	int score;

	public ScoreEntry(int id, String name, String date, int score) {
		this.id = id;
		this.name = name;
		this.date = date;
		this.score = score;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDate() {
		return date;
	}

	public int getScore() {
		return score;
	}

	@Override
	public String toString() {
		return "ScoreEntry [id=" + id + ", name=" + name + ", date=" + date + ", score=" + score + "]";
	}
}
