/*
 * Pairs a Lote with a used quantity, a label quantity and a separate cantidad, and derives the
 * available quantity from the lot's current stock. The available figure is computed once in the
 * constructor and again only when calcularDiferencia is called. Each setter stores its value and
 * notifies registered PropertyChangeListeners under the matching PROP_ constant. Changing
 * cantUsada or cantEtiqueta therefore leaves cantDisponible stale until calcularDiferencia runs
 * again.
 */
package jalralio.selote.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

import jalralio.smodulos.jpa.Lote;

public final class LoteAux {

    /**
     * Notifications are skipped when old and new values are equal by equals. BigDecimal equality
     * counts scale, so going from 5.0 to 5.00 still fires an event.
     */
    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private Lote lote;    
    public static final String PROP_LOTE = "lote";
    private BigDecimal cantUsada;
    public static final String PROP_CANTUSADA = "cantUsada";
    private BigDecimal cantEtiqueta;
    public static final String PROP_CANTETIQUETA = "cantEtiqueta";
    private BigDecimal cantidad;
    public static final String PROP_CANTIDAD = "cantidad";
    private BigDecimal cantDisponible;
    public static final String PROP_CANTDISPONIBLE = "cantDisponible";

    public LoteAux(Lote lote, BigDecimal cantUsada, BigDecimal cantEtiqueta, BigDecimal cantidad) {
        this.lote = lote;
        this.cantUsada = cantUsada;
        this.cantEtiqueta = cantEtiqueta;
        this.cantidad = cantidad;
        // Runs before any listener can be added, so the initial cantDisponible event reaches no
        // one. A null lote, exisActual, cantUsada or cantEtiqueta throws NullPointerException
        // here.
        calcularDiferencia();
    }

    /**
     * Subtracts in order: with exisActual 100, cantUsada 30 and cantEtiqueta 20 the result is 50.
     * The result may go negative, and cantidad takes no part in it.
     */
    public void calcularDiferencia() {
        setCantDisponible(lote.getExisActual().subtract(cantUsada).subtract(cantEtiqueta));
    }

    public BigDecimal getCantDisponible() {
        return cantDisponible;
    }

    public void setCantDisponible(BigDecimal cantDisponible) {
        BigDecimal oldCantDisponible = this.cantDisponible;
        this.cantDisponible = cantDisponible;
        propertyChangeSupport.firePropertyChange(PROP_CANTDISPONIBLE, oldCantDisponible, cantDisponible);
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    public void setCantidad(BigDecimal cantidad) {
        BigDecimal oldCantidad = this.cantidad;
        this.cantidad = cantidad;
        propertyChangeSupport.firePropertyChange(PROP_CANTIDAD, oldCantidad, cantidad);
    }

    public BigDecimal getCantEtiqueta() {
        return cantEtiqueta;
    }

    /**
     * Does not recompute cantDisponible, so callers must invoke calcularDiferencia afterwards.
     */
    public void setCantEtiqueta(BigDecimal cantEtiqueta) {
        BigDecimal oldCantEtiqueta = this.cantEtiqueta;
        this.cantEtiqueta = cantEtiqueta;
        propertyChangeSupport.firePropertyChange(PROP_CANTETIQUETA, oldCantEtiqueta, cantEtiqueta);
    }

    public BigDecimal getCantUsada() {
        return cantUsada;
    }

    /**
     * Like setCantEtiqueta, this leaves cantDisponible unchanged until calcularDiferencia is
     * called.
     */
    public void setCantUsada(BigDecimal cantUsada) {
        BigDecimal oldCantUsada = this.cantUsada;
        this.cantUsada = cantUsada;
        propertyChangeSupport.firePropertyChange(PROP_CANTUSADA, oldCantUsada, cantUsada);
    }

    public Lote getLote() {
        return lote;
    }

    public void setLote(Lote lote) {
        Lote oldLote = this.lote;
        this.lote = lote;
        propertyChangeSupport.firePropertyChange(PROP_LOTE, oldLote, lote);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }
}
