package cn.lorrolor.network.message.protocal;

import com.google.protobuf.InvalidProtocolBufferException;

import org.junit.Test;

import cn.lorrolor.network.message.protocal.NetWorkMessageProbuf.NetworkMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The IM link's wire format: what one side writes the other reads back, unset parts read as
 * empty, and bytes that are no message are refused.
 */
public class NetWorkMessageProbufTest {

    @Test
    public void documentAndOrderMessagesSurviveTheWire() throws Exception {
        byte[] wire = NetworkMessage.newBuilder()
                .setMessageid("m1").setFromUser("visitor").setToUser("kf_9001:NDolphin").setToConversation("c1").setType(6)
                .setDocumentMessage(NetworkMessage.DocumentMessage.newBuilder()
                        .setContentString("{\"head\":{\"m\":3006},\"body\":{\"message\":\"你好\"}}").setType(11).setVersionid(1L << 40))
                .build().toByteArray();
        NetworkMessage back = NetworkMessage.parseFrom(wire);
        assertEquals("m1", back.getMessageid());
        assertEquals("kf_9001:NDolphin", back.getToUser());
        assertEquals(6, back.getType());
        assertEquals("{\"head\":{\"m\":3006},\"body\":{\"message\":\"你好\"}}", back.getDocumentMessage().getContentString());
        assertEquals(1L << 40, back.getDocumentMessage().getVersionid());
        assertEquals("", back.getFromConversation());
        assertEquals("", back.getOrderMessage().getTargetid());

        NetworkMessage ack = NetworkMessage.parseFrom(NetworkMessage.newBuilder().setType(5)
                .setOrderMessage(NetworkMessage.OrderMessage.newBuilder().setTargetid("m1").setReviceMsgTime(42L))
                .build().toByteArray());
        assertEquals("m1", ack.getOrderMessage().getTargetid());
        assertEquals(42L, ack.getOrderMessage().getReviceMsgTime());

        NetworkMessage result = NetworkMessage.parseFrom(NetworkMessage.newBuilder().setType(8)
                .setResultMessage(NetworkMessage.ResultMessage.newBuilder().setType(61).setResult(true))
                .build().toByteArray());
        assertTrue(result.getResultMessage().getResult());
        assertFalse(NetworkMessage.parseFrom(new byte[0]).getResultMessage().getResult());
    }

    @Test(expected = InvalidProtocolBufferException.class)
    public void bytesThatAreNoMessageAreRefused() throws Exception {
        NetworkMessage.parseFrom(new byte[]{(byte) 0x0a, (byte) 0x7f, 'x'});
    }
}
