package de.daltalix.junior.persistence;

/**
 * Kennung eines Datenbankobjekts. Der gespeicherte Wert ist immer der negierte Datenbankschluessel (<= 0),
 * egal mit welchem Vorzeichen er uebergeben wird. 0 bedeutet: noch nicht gespeichert.
 */
public class ID {
	private long id;

	public ID(long id) {
		this.id = -Math.abs(id);
	}

	public ID(Long id) {
		this(id == null ? 0L : id.longValue());
	}

	public Long getId() {
		return id;
	}

	public int getSoapId() {
		return (int) id;
	}

	public void negateId() {
		id = -id;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof ID && ((ID) obj).id == id;
	}

	@Override
	public int hashCode() {
		return Long.hashCode(id);
	}

	@Override
	public String toString() {
		return String.valueOf(id);
	}
}
