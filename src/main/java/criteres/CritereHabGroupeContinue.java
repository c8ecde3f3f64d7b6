/*
 * Places ContinueAnalysee data by their group number and records each newly met group, so the
 * series count and the texts depend on the evaluations already done.
 */
package criteres;

import don.ContinueAnalysee;
import don.DonneeID;
import don.Groupe;

import ihm.IHM;

import java.util.Iterator;
import java.util.Vector;

public class CritereHabGroupeContinue extends Qualificatif {
	
	/**
	 * Groupes deja rencontres lors des evaluations.
	 */
	private Vector<Groupe> m_groupe;
	
	public CritereHabGroupeContinue() {
		m_groupe=new Vector<Groupe>();
	}

	@Override
	public Info evaluer(DonneeID obj) {
		if (obj instanceof ContinueAnalysee) {
			Iterator<Groupe> iterator=m_groupe.iterator();
			while (iterator.hasNext()) {
				Groupe gr=iterator.next();
				// Groups are matched by number, so a group that is already recorded is not added
				// again.
				if (gr.getNum()==obj.getGr().getNum()) return new Singleton(gr.getNum());
			}
			m_groupe.add(obj.getGr());
			return new Singleton(obj.getGr().getNum());
		}
		else
			return new Singleton(CODE_ERROR);
	}

	@Override
	public int getNbSeries() {
		// Zero before any evaluation; grows by one for each distinct group number.
		return m_groupe.size();
	}

	@Override
	public String semantique(Singleton s) {
		int i;
		// Looks up the recorded group with this number; a number not yet met by evaluer gives the
		// error string.
		for (i=0; i<m_groupe.size() && m_groupe.get(i).getNum()!=s.get(); i++) {}
		if (i<m_groupe.size() && m_groupe.get(i).getNum()==s.get())
			return IHM.getXmlLangue().getElement("CHabGroupe")+" "+m_groupe.get(i).getAnnotation();
		else return CHAINE_ERREUR;
	}

	@Override
	public String semantique() {
		return IHM.getXmlLangue().getElement("CHabGroupe");
	}

	@Override
	public boolean adjectif() {
		return false;
	}

} // CritereHabGroupeContinue.
