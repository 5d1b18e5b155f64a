/*
 * Holds a Lote with a requested cantidad and a cantMaxima limit, as a bindable bean. Each setter
 * stores its value and fires a property change named by the matching PROP_ constant to registered
 * listeners. No arithmetic or check ties cantidad to cantMaxima, so any limit must be enforced by
 * the caller or a listener.
 */
package jalralio.selote.util;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.math.BigDecimal;

import jalralio.smodulos.jpa.Lote;

public class LoteAuxEnt {

    private final transient PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
    private Lote lote;
    public static final String PROP_LOTE = "lote";
    private BigDecimal cantidad;
    public static final String PROP_CANTIDAD = "cantidad";
    private BigDecimal cantMaxima;
    public static final String PROP_CANTMAXIMA = "cantMaxima";

    /**
     * Assigns the fields directly without firing events, and accepts nulls without checking.
     */
    public LoteAuxEnt(Lote lote, BigDecimal cantidad, BigDecimal cantMaxima) {
        this.lote = lote;
        this.cantidad = cantidad;
        this.cantMaxima = cantMaxima;
    }

    public BigDecimal getCantidad() {
        return cantidad;
    }

    /**
     * Any value is accepted, including one above cantMaxima or a negative one.
     */
    public void setCantidad(BigDecimal cantidad) {
        BigDecimal oldCantidad = this.cantidad;
        this.cantidad = cantidad;
        propertyChangeSupport.firePropertyChange(PROP_CANTIDAD, oldCantidad, cantidad);
    }

    public BigDecimal getCantMaxima() {
        return cantMaxima;
    }

    /**
     * Lowering the maximum does not adjust or validate the current cantidad.
     */
    public void setCantMaxima(BigDecimal cantMaxima) {
        BigDecimal oldCantMaxima = this.cantMaxima;
        this.cantMaxima = cantMaxima;
        propertyChangeSupport.firePropertyChange(PROP_CANTMAXIMA, oldCantMaxima, cantMaxima);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public Lote getLote() {
        return lote;
    }

    public void setLote(Lote lote) {
        Lote oldLote = this.lote;
        this.lote = lote;
        propertyChangeSupport.firePropertyChange(PROP_LOTE, oldLote, lote);
    }
}
