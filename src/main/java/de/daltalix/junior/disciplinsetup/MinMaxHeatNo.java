package de.daltalix.junior.disciplinsetup;

/**
 * Erster und letzter zusammenhängender Lauf einer Riege.
 */
public class MinMaxHeatNo {

	int min;
	int max;

	public MinMaxHeatNo(int heatNo) {
		min = heatNo;
		max = heatNo;
	}
}
